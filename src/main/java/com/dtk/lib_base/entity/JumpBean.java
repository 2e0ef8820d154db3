package com.dtk.lib_base.entity;

/** Where a tapped item leads; the brand beans only carry it, nothing reads its fields. */
public class JumpBean {
}
