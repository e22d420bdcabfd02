/*
 * Declares an empty final class with no members or behavior.
 */
package app.misc;

final public class Placeholder {
}
