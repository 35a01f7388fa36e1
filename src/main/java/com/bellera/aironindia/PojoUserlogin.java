package com.bellera.aironindia;

/**
 * Login keeps one of these; nothing reads or writes any of its members.
 */
public class PojoUserlogin {
}
