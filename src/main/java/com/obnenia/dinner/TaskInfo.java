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

    public final void setTitle(String s)
    {
        title = s;
    }

    public final void setTaskId(int i)
    {
        taskId = i;
    }

    public final int getKind()
    {
        return kind;
    }

    public final void setDescription(String s)
    {
        description = s;
    }

    public final void setKind(int i)
    {
        kind = i;
    }
    
    public final int getState()
    {
        return state;
    }

    public final void setState(int i)
    {
        state = i;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setPriority(int i)
    {
        priority = i;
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
