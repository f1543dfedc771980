/*
 * Stand-in for the app's backend, which can't be had here: the fixed catalogue the server lists
 * (built-in assistants, writing features and their forms, prompt templates, goods, FAQ, drawing
 * categories). These are lists to browse, not answers: every reply text and picture is made by
 * StandInModel from the request.
 */
package stubs.backend;

import java.util.List;

final class Catalog {
    private Catalog() {
    }

    record Role(int id, String category, String title, String desc, String tip, String prompt, int auditShow) {
    }

    /** Built-in assistants; #...# in tip are the example questions the app turns into chips. */
    static final List<Role> ROLES = List.of(
            new Role(1, "写作助手", "文案写手", "营销文案、朋友圈、标题",
                    "我是你的文案写手，可以这样问我：#帮我写一条咖啡新品的朋友圈文案##给这款耳机想三个卖点#",
                    "你是一名文案写手", 1),
            new Role(2, "写作助手", "周报助手", "把零散的工作整理成周报",
                    "把这周做的事告诉我，我来整理：#整理本周完成的三件事##写一段下周计划#",
                    "你是一名周报整理助手", 1),
            new Role(3, "写作助手", "起名专家", "品牌、店铺、宝宝起名",
                    "说说你要起名的对象：#给一家面包店起名##给一个记账应用起名#",
                    "你是一名起名专家", 1),
            new Role(4, "学习生活", "英语老师", "纠正语法、解释单词",
                    "发给我一句英文或一个词：#解释 serendipity##这句英文语法对吗#",
                    "你是一名英语老师", 1),
            new Role(5, "学习生活", "旅行规划师", "行程、预算、攻略",
                    "告诉我目的地和天数：#三天两晚杭州行程##五一去成都的预算#",
                    "你是一名旅行规划师", 1),
            new Role(6, "学习生活", "健身教练", "训练计划与动作要点",
                    "说说你的目标：#一周三练的入门计划#",
                    "你是一名健身教练", 2));

    record Ability(int id, String name, String desc) {
    }

    static final List<Ability> ABILITIES = List.of(
            new Ability(27, "AI智能写作", "生成各种风格类型文章"),
            new Ability(28, "文笔润色", "让你给的文字内容更加丰富饱满"),
            new Ability(29, "文章续写", "帮你续写创意故事"),
            new Ability(30, "写小说", "根据故事类型快速生成小说"),
            new Ability(31, "小红书爆文", "为你的小红书笔记生成充满点击欲的标题"),
            new Ability(32, "抖音带货文案", "一键生成带货金句"),
            new Ability(33, "视频脚本文案", "生成短视频的拍摄大纲"),
            new Ability(34, "知乎回答", "生成能引起讨论的回答"),
            new Ability(35, "求职信", "从一封求职信开始"),
            new Ability(36, "演讲稿", "一篇演讲，一段人生"),
            new Ability(37, "旅游计划", "把旅行变成现实"),
            new Ability(38, "产品介绍", "产品介绍变简单"),
            new Ability(39, "用户调研", "洞悉用户心声"),
            new Ability(40, "购物向导", "省心又省钱"));

    /** One form input: type 1 short text, 2 long text, 3 single choice, 4 multi choice, 5 slider. */
    record Input(int type, String title, String hint, int require, int maxLength, List<String> option) {
    }

    /** The form of a feature; 31 and 32 also carry a multi-choice (type 4) input. */
    static List<Input> inputs(Ability a) {
        Input topic = new Input(1, "主题", "请输入" + a.name() + "的主题", 1, 50, List.of());
        Input extra = new Input(2, "补充要求", "可选：补充你的具体要求", 2, 500, List.of());
        Input style = new Input(3, "风格", "", 1, 20, List.of("正式", "轻松", "幽默", "自定义"));
        Input length = new Input(5, "篇幅", "", 1, 0, List.of("短", "中", "长"));
        if (a.id() == 31 || a.id() == 32) {
            Input platforms = new Input(4, "发布平台", "", 2, 0, List.of("朋友圈", "小红书", "抖音"));
            return List.of(topic, extra, style, platforms, length);
        }
        return List.of(topic, extra, style, length);
    }

    record Tag(int id, String name) {
    }

    static final List<Tag> TAGS = List.of(new Tag(1, "✨常用"), new Tag(2, "📖写作辅助"), new Tag(3, "👔职场效率"),
            new Tag(4, "🎀日常生活"), new Tag(5, "👨‍💻行业顾问"), new Tag(6, "👨‍🎓学术研究"),
            new Tag(7, "🌍语言/翻译"), new Tag(8, "📐软件开发"));

    /** Prompt template; tagId 1 (常用) additionally holds the first template of every other tag. */
    record Tip(int id, int tagId, String title, String desc, String prompt) {
    }

    static final List<Tip> TIPS = List.of(
            new Tip(1, 1, "万能提问", "把问题说清楚", "请一步一步回答：【你的问题】"),
            new Tip(2, 2, "段落扩写", "把一句话扩成一段", "请把下面这句话扩写成一段 200 字左右的文字：【句子】"),
            new Tip(3, 2, "标题生成", "给文章想标题", "请为下面的文章想 5 个标题：【文章】"),
            new Tip(4, 3, "会议纪要", "整理会议要点", "请把下面的会议记录整理成纪要：【记录】"),
            new Tip(5, 3, "邮件润色", "让邮件更得体", "请润色这封工作邮件，语气礼貌：【邮件】"),
            new Tip(6, 4, "菜谱建议", "用现有食材做菜", "我有这些食材：【食材】，推荐三道家常菜"),
            new Tip(7, 4, "礼物挑选", "送礼不再纠结", "帮我给【对象】挑一份预算【金额】的礼物"),
            new Tip(8, 5, "行业分析", "快速了解一个行业", "请简要分析【行业】的现状与趋势"),
            new Tip(9, 6, "论文摘要", "压缩成摘要", "请把下面的论文内容写成 300 字摘要：【内容】"),
            new Tip(10, 6, "文献综述提纲", "列出综述结构", "请为主题【主题】列一份文献综述提纲"),
            new Tip(11, 7, "中译英", "地道的英文", "请把下面的中文翻译成地道的英文：【中文】"),
            new Tip(12, 7, "英译中", "通顺的中文", "请把下面的英文翻译成通顺的中文：【英文】"),
            new Tip(13, 8, "代码解释", "逐行解释代码", "请逐行解释这段代码：【代码】"),
            new Tip(14, 8, "正则表达式", "写一个正则", "请写一个正则表达式，匹配：【规则】"));

    /** Goods; days is how much VIP time a paid order of it grants (not sent to the app). */
    record Good(int id, int type, String name, double price, double originalPrice, String label, int hot, int days,
                boolean sale) {
    }

    static final List<Good> GOODS = List.of(
            new Good(1, 1, "月度会员", 19.9, 39, "", 2, 31, false),
            new Good(2, 2, "季度会员", 49.9, 99, "推荐", 1, 92, false),
            new Good(3, 3, "年度会员", 128, 298, "超值", 2, 366, false),
            new Good(101, 2, "季度会员限时特惠", 29.9, 99, "限时", 1, 92, true));

    static final List<String[]> FAQ = List.of(
            new String[]{"试用次数用完了怎么办？", "开通会员后可不限次数使用；给应用评分也可获得额外试用次数。"},
            new String[]{"会员什么时候生效？", "支付成功后立即生效，可在“我的”页查看到期时间。"},
            new String[]{"如何创建自己的助手？", "会员可在助手列表点击“创建助手”，填写名称和设定即可。"},
            new String[]{"如何联系客服？", "在“设置-意见反馈”中提交问题，我们会尽快回复。"});

    /** Drawing categories 2..9 (1 = latest, i.e. all works). */
    static final List<String> DRAWING_TYPES = List.of("", "最新", "二次元", "奇幻", "酷炫", "建筑物", "超现实", "朋克",
            "动物", "盲盒风");
}
