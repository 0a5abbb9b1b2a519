/*
 * Carries the two values of an SMS verification step, a verify ticket and a test code, as plain
 * strings with accessors and a toString.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class SMS
{
    /**
     * Fields have package access, so classes in the bean package can read them without the
     * getters.
     */
    String verify_ticket;
    String test_code;

    public String getVerify_ticket()
    {
        return verify_ticket;
    }

    public void setVerify_ticket(String verify_ticket)
    {
        this.verify_ticket = verify_ticket;
    }

    public String getTest_code()
    {
        return test_code;
    }

    public void setTest_code(String test_code)
    {
        this.test_code = test_code;
    }

    @Override
    public String toString()
    {
        return "SMS{" +
                "verify_ticket='" + verify_ticket + '\'' +
                ", test_code='" + test_code + '\'' +
                '}';
    }
}
