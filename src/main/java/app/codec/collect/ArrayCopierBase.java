package app.codec.collect;

/**
 * Base of ArrayCopier; it adds nothing.
 */
class ArrayCopierBase {
}
