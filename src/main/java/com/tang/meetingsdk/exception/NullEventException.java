package com.tang.meetingsdk.exception;

/**
 * Thrown when a manager is given no native object to receive events from.
 */
public class NullEventException extends RuntimeException {
}
