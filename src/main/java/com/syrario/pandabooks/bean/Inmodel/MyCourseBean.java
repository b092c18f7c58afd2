package com.syrario.pandabooks.bean.Inmodel;

/**
 * Courses the user bought: the same list of courses as the video tab's.
 */
public class MyCourseBean extends VideoMainBean {
}
