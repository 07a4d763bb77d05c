package com.quaneto.orm.entity;

/**
 * A member as the directory search returns it.
 */
public class MemberEntity {
}
