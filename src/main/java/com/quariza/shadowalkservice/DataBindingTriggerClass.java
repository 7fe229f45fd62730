package com.quariza.shadowalkservice;

/**
 * Empty class whose presence is all it provides.
 */
public class DataBindingTriggerClass {
}
