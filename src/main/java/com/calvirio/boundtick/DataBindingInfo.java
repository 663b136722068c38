/*
 * Empty class with no members; it holds no state and runs no code.
 */
package com.calvirio.boundtick;

@SuppressWarnings("unused")
public class DataBindingInfo {

}
