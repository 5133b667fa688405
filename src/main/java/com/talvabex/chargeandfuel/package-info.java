/**
 * Parameters in this package count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel;

import javax.annotation.ParametersAreNonnullByDefault;
