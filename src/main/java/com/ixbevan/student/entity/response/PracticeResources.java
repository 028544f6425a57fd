/*
 * Describes one practice resource by id, type, url and sort string, together with its list of
 * PracticeQuestion items.
 */
package com.ixbevan.student.entity.response;

import java.util.List;

public class PracticeResources {
    /**
     * resource_id
     * resource_type
     * resource_url
     * sort
     * practiceQuestions
     */

    private String resource_id;
    private String resource_type;
    private String resource_url;
    private String sort;
    private List<PracticeQuestion> practiceQuestions;

}
