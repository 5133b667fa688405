/**
 * Parameters across this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.widget;

import javax.annotation.ParametersAreNonnullByDefault;
