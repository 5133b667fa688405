/**
 * Parameters in this package count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.activities.select_car;

import javax.annotation.ParametersAreNonnullByDefault;
