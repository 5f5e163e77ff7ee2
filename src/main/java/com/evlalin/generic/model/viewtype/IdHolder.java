package com.evlalin.generic.model.viewtype;

/**
 * A model identified by a String id. Api stores and prunes only models of this type, and list and
 * detail screens navigate by this id.
 */
public interface IdHolder {

    String getId();

    void setId(String id);
}
