package com.tf.com;

/**
 * The host application, handed in by the caller of this library. The dialogs only test it
 * against Frame and cast it to Component, so it declares nothing.
 */
public interface IMain {
}
