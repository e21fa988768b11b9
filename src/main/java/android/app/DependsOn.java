/*
 * Runtime-retained annotation carrying an array of class types in its types element.
 */
package android.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn {
    Class<?>[] types();
}
