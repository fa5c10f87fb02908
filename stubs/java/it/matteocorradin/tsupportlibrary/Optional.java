// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a value that may be missing.
package it.matteocorradin.tsupportlibrary;

public final class Optional<T> {

    public interface Action<T> {
        void apply(T object);
    }

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public void ifPresent(Action<T> action) {
        if (value != null) {
            action.apply(value);
        }
    }
}
