/*
 * Read-only holder: Gson sets the three fields by reflection from JSON keys of the same names. A
 * key missing from the JSON leaves its getter returning null.
 */
package com.bellera.aironindia;

/**
 * One task row of the task lists, filled by Gson from each object of the answer.
 */
public class ShowallFullworkdetail {

    private String taskid;
    private String employeeid;
    private String sitename;

    public String getTaskid() {
        return taskid;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public String getSitename() {
        return sitename;
    }
}
