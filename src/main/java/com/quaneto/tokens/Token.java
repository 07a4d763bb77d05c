package com.quaneto.tokens;

/**
 * A piece of content text, such as the about text, as loaded by a TokenRepository.
 */
public class Token {

    private final String content;

    public Token(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
