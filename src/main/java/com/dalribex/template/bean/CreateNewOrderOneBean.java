package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * A car handed to the hourly rental panel; it carries nothing its callers read.
 */
public class CreateNewOrderOneBean implements Serializable {
}
