package com.ixbevan.student.entity.response;

/**
 * A row of my analyses: an analysis with its question.
 */
public class AnalysisInner extends Analysises {
}
