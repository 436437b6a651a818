/*
 * Immutable holder of one real-name query answer, filled by the constructor and read through its
 * getters, with no checks on age or resultType.
 */
package com.u8.sdk.verify;

/**
 * Answer of a real-name (anti-addiction) query: resultType 1 when the query succeeded, else 0.
 */
public class URealNameInfo {
    private final int resultType;
    private final boolean realname;
    private final int age;

    public URealNameInfo(int resultType, boolean realname, int age) {
        this.resultType = resultType;
        this.realname = realname;
        this.age = age;
    }

    public int getResultType() {
        return resultType;
    }

    public boolean isRealname() {
        return realname;
    }

    public int getAge() {
        return age;
    }
}
