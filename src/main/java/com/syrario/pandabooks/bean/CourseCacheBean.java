/*
 * Holds four display strings for one cached-course row. Each field is set and read only through
 * its setter and getter, with no parsing or checks, so a field that is never set stays null.
 */
package com.syrario.pandabooks.bean;

/**
 * One row of the cache lists, filled in code (not JSON).
 */
public class CourseCacheBean {

    private String course_name;
    private String course_time;
    /**
     * The size is kept as text, so sorting or adding up sizes needs parsing first.
     */
    private String course_size;
    private String course_teacher;

    public String getCourse_name() { return course_name; }

    public void setCourse_name(String course_name) { this.course_name = course_name; }

    public String getCourse_time() { return course_time; }

    public void setCourse_time(String course_time) { this.course_time = course_time; }

    public String getCourse_size() { return course_size; }

    public void setCourse_size(String course_size) { this.course_size = course_size; }

    public String getCourse_teacher() { return course_teacher; }

    public void setCourse_teacher(String course_teacher) { this.course_teacher = course_teacher; }
}
