package io.mpos.shared.processors.payworks.services.response.dto;

/** Why a transaction has its status: the code and the backend's text. */
public class BackendStatusDetailsDTO {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
