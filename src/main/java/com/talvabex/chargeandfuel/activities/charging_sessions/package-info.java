/**
 * Treats method parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.activities.charging_sessions;

import javax.annotation.ParametersAreNonnullByDefault;
