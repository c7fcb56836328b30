/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package ru.brarimex.security_manager;

public class DataBindingTriggerClass {
}
