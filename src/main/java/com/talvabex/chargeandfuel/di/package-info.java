/**
 * Treats every method parameter in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.di;

import javax.annotation.ParametersAreNonnullByDefault;
