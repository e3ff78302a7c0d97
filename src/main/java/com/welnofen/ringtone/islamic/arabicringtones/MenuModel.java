package com.welnofen.ringtone.islamic.arabicringtones;

/**
 * One ringtone card: its title, whether it shows as playing, its position in MainActivity's
 * parallel lists, its duration text and its card colour.
 */
public class MenuModel {

    private String title;
    private boolean isPlaying;
    private int ringtonePosition;
    private String duration;
    private int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
