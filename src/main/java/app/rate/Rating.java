/*
 * Three rating levels, each carrying the integer code that the rating fragments pass to one
 * another.
 */
package app.rate;

/**
 * Rating of application
 */

public enum Rating {
    BAD(0),
    GOOD(1),
    EXCELLENT(2);
    public int value;

    Rating(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
