// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(Optional<R> result, String error) {
    public R getOrThrow() {
        return result.orElseThrow(() -> new IllegalStateException(error));
    }
}
