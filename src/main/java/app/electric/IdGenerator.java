package app.electric;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide counter; ids restart at 1 after each process start.
 */
public class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Hàm tạo ID duy nhất tự động tăng dần
     * @return ID nguyên duy nhất mới
     */
    public static int nextId() {
        // Atomic, so concurrent callers never receive the same id; wraps to negative after
        // Integer.MAX_VALUE.
        return counter.incrementAndGet();
    }
}
