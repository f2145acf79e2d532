package com.obvetor.zhongfuwallet.util;

import java.math.BigDecimal;

public class GrowthCalculator {

    /**
     * 计算两个数a，b的增长率，即b较a增长百分之几
     * 公式：（b-a）/a  * 100
     *
     * @param value1 旧值
     * @param value2 新值
     * @return >0  增长幅度
     *           <0  下降幅度
     *           0   无变化
     */
    public static double percentageChange(BigDecimal value1, BigDecimal value2) {
        // 新旧值相等的情况( 无论0或者非0 ) 增长率为 0%  即无变化
        if (value1.compareTo(value2) == 0) {
            return new Double(0);
        }

        // 旧值为0 的情况 （这里隐含了新旧值都等于0的情况，因上面已经校验过） 增长率为 100%
        // 即从0增长了100%
        if (value1.compareTo(BigDecimal.ZERO) == 0) {
            // Any rise from zero reports 100, whatever the new value is.
            return 100d;
        }

        // 新值为0的情况 (这里隐含了 新旧值都等于0的情况，因上面已经校验过) 增长率为  -100%
        // 即比原来减少了-100%
        if (value2.compareTo(BigDecimal.ZERO) == 0) {
            return -100d;
        }
        // The division is rounded to 2 decimals before the ×100, so results land on whole
        // percents. Old 3 and new 4 gives 0.33, which becomes 33.0.
        return Double.parseDouble(value2.subtract(value1)
                .divide(value1, 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }
}
