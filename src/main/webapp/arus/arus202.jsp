<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增等级</title></head>
<body>
<h3>新增等级</h3>
<form method="post" action="../arus/arus202">
  <input type="hidden" name="save" value="save">
  名称 <input type="text" name="rankname"><br>
  条件积分 <input type="text" name="conditionaward" value="0"><br>
  折扣率 <input type="text" name="discountrate" value="100"><br>
  减免费用 <input type="text" name="reducefee" value="0"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus201">返回</a>
</body>
</html>
