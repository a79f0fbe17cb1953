package org.welsalor.base.dao;

/** Common supertype of tag rows. */
public class BaseTagInfo {
}
