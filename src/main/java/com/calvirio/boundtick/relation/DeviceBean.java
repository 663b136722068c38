/*
 * Holds a private id and name, with no constructor or accessors.
 */
package com.calvirio.boundtick.relation;

class DeviceBean {

    private String id;
    private String name;
}
