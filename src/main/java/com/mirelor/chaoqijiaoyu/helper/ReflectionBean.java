package com.mirelor.chaoqijiaoyu.helper;

/**
 * SingleActivity.reflectBean 按类名反射创建的对象: 无参构造与 (姓名, 年龄) 构造。
 */
public class ReflectionBean {
    private String name;
    private int age;

    public ReflectionBean() {
    }

    public ReflectionBean(String name, int age) {
        this.name = name;
        this.age = age;
    }
}
