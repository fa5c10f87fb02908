// Stand-in for the unserved library Icepick: custom (de)serialiser of a @State field. No field in
// this tree uses one, so the injectors' bundler maps stay empty.
package icepick;

public interface Bundler<T> {
}
