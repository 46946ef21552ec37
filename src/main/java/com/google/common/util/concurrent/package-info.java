/**
 * Package annotations: return values must be used, and parameters are non-null by default.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;
