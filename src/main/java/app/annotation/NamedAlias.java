/*
 * Runtime-retained annotation with a required name and optional alternates, empty by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAlias {
    String value();
    String[] alternate() default {};
}
