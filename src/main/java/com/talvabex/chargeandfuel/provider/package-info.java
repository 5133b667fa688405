/**
 * Parameters in this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.provider;

import javax.annotation.ParametersAreNonnullByDefault;
