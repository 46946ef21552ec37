/**
 * Return values must be used here, and types are non-null unless annotated otherwise.
 */
@CheckReturnValue
@nullness.NonnullByDefault
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;
