// Stands for SmartTable's @SmartColumn (com.bin.david.form.annotation): marks a field of a row class
// as a column, with its place (id) and title (name).
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id();

    String name();
}
