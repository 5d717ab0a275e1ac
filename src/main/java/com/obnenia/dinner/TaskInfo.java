/*
 * Mutable task record: an id, a title, a description and three int codes for kind, priority and
 * state, each set and read through its own accessor with no validation. No constructor is
 * declared, so the implicit one leaves the ints at 0 and the strings at null until a caller fills
 * them.
 */
package com.obnenia.dinner;

public final class TaskInfo
{ 

	private String description;
    private int kind;
    private int priority;
    private int state;
    private int taskId;
    private String title;

    public final int getTaskId()
    {
        return taskId;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setTaskId(int taskId)
    {
        this.taskId = taskId;
    }

    public final int getKind()
    {
        return kind;
    }

    public final void setDescription(String description)
    {
        this.description = description;
    }

    public final void setKind(int kind)
    {
        this.kind = kind;
    }
    
    public final int getState()
    {
        return state;
    }

    public final void setState(int state)
    {
        this.state = state;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setPriority(int priority)
    {
        this.priority = priority;
    }

    public final String getDescription()
    {
        return description;
    }

    public final int getPriority()
    {
        return priority;
    }
}
