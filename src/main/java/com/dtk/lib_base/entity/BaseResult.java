package com.dtk.lib_base.entity;

/** The envelope of every API answer: code 0 is success, msg tells why not, data is the payload. */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
