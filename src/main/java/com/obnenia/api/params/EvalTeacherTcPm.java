/*
 * Plain holder for one comment entry made of tcId, type and teacherId. Its toString gives the JSON
 * object that EvalTeacherPm parses out of its list.
 */
package com.obnenia.api.params;

/**
 * 老师评论
 */
public class EvalTeacherTcPm {

	private int tcId;
	/**点评类型 */
	private int type;
	/**老师ID*/
	private int teacherId;
	
	public EvalTeacherTcPm(){}

    public EvalTeacherTcPm(int tcId,int type,int teacherId){
        this.tcId = tcId;
        this.type = type;
        this.teacherId = teacherId;
    }
	
	public int getTcId() {
		return tcId;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public int getType() {
		return type;
	}

	public void setTcId(int tcId) {
		this.tcId = tcId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// tcId and type are written as bare JSON numbers, so 3 and 1 give {"tcId":3,"type":1}.
		sb.append("{").append("\"tcId\":"+getTcId()+",")
				.append("\"type\":"+getType())
				.append("}");
		return sb.toString();
	}
	
}
