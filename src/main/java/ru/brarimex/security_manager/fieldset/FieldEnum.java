/*
 * Holds no state; FieldSetAdapter makes one per fieldEnums entry, skipping all its keys.
 */
package ru.brarimex.security_manager.fieldset;

public class FieldEnum {
}
