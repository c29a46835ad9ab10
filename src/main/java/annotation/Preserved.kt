/*
 * Marker annotation for classes and functions, kept at runtime so reflection can read it.
 */
package annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Preserved ( )
