/**
 * Makes parameters in this package non-null by default for JSR-305-aware tools.
 */
@ParametersAreNonnullByDefault
package com.talvabex.chargeandfuel.util;

import javax.annotation.ParametersAreNonnullByDefault;
