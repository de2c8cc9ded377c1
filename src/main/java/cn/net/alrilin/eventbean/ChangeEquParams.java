/*
 * Carries a template id and title set once by the constructor; there are no setters, so an
 * instance never changes after it is created.
 */
package cn.net.alrilin.eventbean;

public class ChangeEquParams {

    private String templateId;
    private String templateTitle;

    public ChangeEquParams(String templateId, String templateTitle) {
        this.templateId = templateId;
        this.templateTitle = templateTitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }
}
