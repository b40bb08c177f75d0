// Stand-in for the app's backend (gateway /api/GateRedirect and update files): the records it serves, read from talvonia-data.json.
package com.talvonia.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend's records as Gson reads them from the data file. Paths starting with "/" (photos, pictures, pages)
 * are served by the backend itself. People grow as users register; feedback is added as it is sent.
 */
public class BackendData {

    /** 企业: tax number, registration passcode and the codes the app stores on login. */
    public static class Company {
        public String groupId, nsrsbh, passcode, name, registerSn, divisionCode, bizDivisionCode, bizDivisionName, industryCode;
        public List<String> tags = new ArrayList<>();
    }

    /** 用户: a mobile bound to one or more companies (by nsrsbh). */
    public static class Person {
        public String personId, mobile, fullName, nickName, sex, title, positionCode, photo;
        public List<String> companies = new ArrayList<>();
    }

    /** 岗位 */
    public static class Position { public String positionCode, positionName; }

    /** 广告: picUrl and linkUrl, shown to every industry unless industryCode is set. */
    public static class Advert { public String picUrl, linkUrl, industryCode; }

    /** 首页模块 (moduleDm "0".."4"): tile title, icon and page. */
    public static class HomeModule { public String moduleDm, title, isShow, showWay, showOrder, url, bttpURL; }

    /** One message of a module; "5" is tax information, "6" a course. Time is "yyyy-MM-dd HH:mm:ss". */
    public static class Item { public String id, moduleDm, time, title; }

    /** 培训课程 of a company. */
    public static class Course { public String nsrsbh, courseName, time; }

    /** 意见反馈 as sent to /tucao/save, with its pictures. */
    public static class Feedback {
        public String category, content, mobile, nsrsbh, khmc, areaCode;
        public List<byte[]> files = new ArrayList<>();
    }

    public String verCode, slideInterval;
    public List<Company> companies = new ArrayList<>();
    public List<Person> people = new ArrayList<>();
    public List<Position> positions = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<HomeModule> modules = new ArrayList<>();
    public List<Item> items = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    /** 行政区划: code (province XX0000, city XXYY00, district XXYYZZ) to name. */
    public Map<String, String> areaCodes = new LinkedHashMap<>();

    public static BackendData load(Path file) throws IOException {
        return new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), BackendData.class);
    }

    /** The company with this tax number or group id, or null. */
    public Company company(String key) {
        return find(companies, c -> c.nsrsbh.equals(key) || c.groupId.equals(key));
    }

    public Person personByMobile(String mobile) {
        return find(people, p -> p.mobile.equals(mobile));
    }

    public Person person(String personId) {
        return find(people, p -> p.personId.equals(personId));
    }

    public HomeModule module(String moduleDm) {
        return find(modules, m -> m.moduleDm.equals(moduleDm));
    }

    /** The items of a module, oldest first (by time, then id). */
    public List<Item> items(String moduleDm) {
        return items.stream().filter(i -> i.moduleDm.equals(moduleDm))
                .sorted(Comparator.comparing((Item i) -> i.time).thenComparing(i -> i.id)).collect(Collectors.toList());
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }
}
