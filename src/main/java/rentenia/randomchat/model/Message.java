/*
 * Plain holder for a chat message's sender code and text, with getters and setters only.
 */
package rentenia.randomchat.model;

public class Message {

    int from;
    String text;


    public int getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setText(String text) {
        this.text = text;
    }

}
